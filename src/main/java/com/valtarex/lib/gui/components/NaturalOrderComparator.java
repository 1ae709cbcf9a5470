/*
 * Orders objects by their own compareTo, so the first argument must implement Comparable or a
 * ClassCastException is thrown; equals is identity only.
 */
package com.valtarex.lib.gui.components;

import java.util.Comparator;

class NaturalOrderComparator
        implements Comparator
{

    NaturalOrderComparator()
    {
    	
    }


    public boolean equals(Object obj)
    {
        return obj == this;
    }


    public int compare(Object o1,
                       Object o2)
    {
        
             return ((Comparable)o1).compareTo(o2);
    	
   }
}
