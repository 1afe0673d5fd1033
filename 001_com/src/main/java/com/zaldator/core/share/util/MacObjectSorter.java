/*
 * Sorts a list of objects in place by a sequence of named fields, each ascending or descending,
 * optionally ignoring case. The list, field names and directions are held as state, set by the
 * constructors, setSortedProperties or the sort overloads. sort() hands them to
 * MacObjectComparator, which reads each object's values through ListLib.getObjectFieldsValue and
 * compares them field by field. The list is copied to an array, sorted with the stable Arrays.sort
 * and written back, so callers see the change in the list they passed.
 */
package com.zaldator.core.share.util;

import com.zaldator.core.share.lib.ListLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MacObjectSorter {

    List<Object> sortList;
    List<String> sortfields;
    List<Boolean> ascending;
    private boolean ignoreUpperCase = false;

    public MacObjectSorter(){

    }

    public MacObjectSorter(boolean ignoreUpperCase){
        this.ignoreUpperCase = ignoreUpperCase;
    }

    public MacObjectSorter(List<Object> sortList){
        this.sortList = sortList;
    }

    public MacObjectSorter(List<Object> sortList, List<String> sortfields){
        this.sortList = sortList;
        // Passing field names alone makes every direction ascending.
        setSortedProperties(sortfields, getDefaultAscending(sortfields));
    }

    public MacObjectSorter(List<Object> sortList, List<String> sortfields, List<Boolean> isAscending){
        this.sortList = sortList;
        setSortedProperties(sortfields, isAscending);
    }

    public void setSortedProperties(List<String> sortfields, List<Boolean> isAscending){
        this.sortfields = sortfields;
        this.ascending = isAscending;
    }

    /**
     * One true per field, e.g. two fields give [true, true]; null fields give null directions.
     */
    private List<Boolean>getDefaultAscending(List<String> sortfields){
        if(sortfields==null){
            return null;
        }else{
            List<Boolean> asc = new ArrayList<Boolean>();
            for(int i=0;i< sortfields.size();i++){
                asc.add(true);
            }
            return asc;
        }
    }

    public void sort(List<String> sortfields, List<Boolean> isAscending){
        this.setSortedProperties(sortfields, isAscending);
        this.sort();
    }

    public void sort(List<?> sortList,List<String> sortfields, List<Boolean> isAscending){
        this.sortList = (List<Object>)sortList;
        this.setSortedProperties(sortfields, isAscending);
        this.sort();
    }

    @SuppressWarnings("unchecked")
    public void sort(){
        // Without a list or field names nothing happens. Null directions make the comparator
        // return 0, and the stable sort then keeps the current order.
        if(this.sortList==null || sortfields==null){
            return;
        }
        Object[] sortArray = this.sortList.toArray();
        Arrays.sort(sortArray, new MacObjectComparator(this.sortfields,this.ascending, this.isIgnoreUpperCase()));
        // The list must support clear and add; it is refilled with the sorted elements.
        this.sortList.clear();
        for(Object element: sortArray){
            this.sortList.add(element);
        }
    }

    @SuppressWarnings("unchecked")
    static class MacObjectComparator implements Comparator<Object>, Serializable{

        private static final long serialVersionUID = 1L;

        List<String> sortfields;
        List<Boolean> ascending;
        private boolean ignoreUpperCase;

        MacObjectComparator(List<String> sortfields, List<Boolean> isAscending){
            this.sortfields = sortfields;
            this.ascending = isAscending;
        }

        MacObjectComparator(List<String> sortfields, List<Boolean> isAscending, boolean ignoreUpperCase){
            this.sortfields = sortfields;
            this.ascending = isAscending;
            this.ignoreUpperCase = ignoreUpperCase;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Null objects sort before non-null ones whatever the direction; with no fields or no
            // directions every pair compares equal.
            if (o1 == null && o2 == null){
    			return 0;
    		}else if (o1 == null && o2 != null){
    			return -1;
    		}else if (o1 != null && o2 == null){
    			return 1;
    		}

            if (sortfields==null || ascending==null || sortfields.isEmpty()){
                return 0;
            }
            List<Object> fieldsValue1 = ListLib.getObjectFieldsValue(o1, sortfields);
            List<Object> fieldsValue2 = ListLib.getObjectFieldsValue(o2, sortfields);
           	return compare(fieldsValue1, fieldsValue2);

        }

        private int compare(List<Object> fieldsValue1, List<Object> fieldsValue2){
    		// Fields are compared in order, and the first difference decides. A null value sorts
    		// first when its field is ascending and last when descending. Example: fields [dept,
    		// name] with directions [true, false]; equal depts fall through, "amy" vs "bob" gives
    		// a negative result, and multiplying by -1 makes it positive, so bob comes first.
    		for (int i = 0; i < fieldsValue1.size(); i++){
    			Object field1 = fieldsValue1.get(i);
    			Object field2 = fieldsValue2.get(i);
                // we assume null is always < non null
    			if (field1 == null && field2 == null){
    				continue;
    			}else if (field1 == null){
    				return -1 * isAscending(i);
    			}else if (field2 == null) {
    				return 1 * isAscending(i);
    			}
    			int compareResult = 0;
    			if (field1 instanceof Comparable){
    				// If compareTo throws, for example on mixed types, the field counts as equal
    				// and the next field decides. Lowercasing applies only when the first value is
    				// a String.
    				try{
                        if(field1 instanceof String && isIgnoreUpperCase()) {
                            field1 = String.valueOf(field1).toLowerCase();
                            field2 = String.valueOf(field2).toLowerCase();
                        }
    					compareResult = ((Comparable)field1).compareTo(field2);
    				}catch (Exception e){
                    }
    		   }else{
    				   // Values that are not Comparable are compared by their toString text.
    				   compareResult =  compareString(field1, field2);
    			}

    			if (compareResult != 0)
    				return compareResult * isAscending(i);
    		}

    		/* all of them are the same */
    		return 0;
        }

        /**
         * Fields beyond the directions list default to ascending: with two directions, the third
         * field gets 1.
         */
        private int isAscending(int index){
            if (index < 0 || index >= ascending.size())
    			return 1;
    		else
    			return ascending.get(index) ? 1 : -1;
        }

        private int compareString(Object field1,Object field2){
            String oString1 = field1.toString();
            String oString2 = field2.toString();
            if(isIgnoreUpperCase()){
                oString1 = oString1.toLowerCase();
                oString2 = oString2.toLowerCase();
            }
            return oString1.compareTo(oString2);
        }

        public boolean isIgnoreUpperCase() {
            return ignoreUpperCase;
        }

        public void setIgnoreUpperCase(boolean ignoreUpperCase) {
            this.ignoreUpperCase = ignoreUpperCase;
        }
    }

    public boolean isIgnoreUpperCase() {
        return ignoreUpperCase;
    }

    public void setIgnoreUpperCase(boolean ignoreUpperCase) {
        this.ignoreUpperCase = ignoreUpperCase;
    }
}
