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


    public int compare(Object obj,
                       Object obj1)
    {
        
             return ((Comparable)obj).compareTo(obj1);
    	
   }
}
