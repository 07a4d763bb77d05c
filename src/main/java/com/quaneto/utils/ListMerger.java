package com.quaneto.utils;

import java.util.List;

public final class ListMerger {



    /**

     * Merges {@code newElements} into {@code list}, prepending at the beginning of {@code list} the elements of

     * {@code newElements} that come before the first element of {@code list}. Two elements are seen as equal if they

     * have the same ID (Element.getId()). If {@code list} is empty, all of {@code newElements} are prepended.

     *

     * @param list        the source and destination list

     * @param newElements the new elements to prepend to the list

     * @return the number of elements added

     */

    public static <T extends Identifiable> int prependNewElements(List<T> list, List<T> newElements) {

        if (list == null) {

            throw new IllegalArgumentException("list cannot be null");

        }



        if (newElements == null) {

            throw new IllegalArgumentException("newElements cannot be null");

        }



        // The index also serves as the count of elements to prepend. For example, list [C, D] with
        // newElements [A, B, C] stops at 2, prepends A and B, and returns 2.
        int newElementsIndex = 0;



        int nbElementsAdded;



        // first, we find the common element: the first element of newElements with the ID of the first element of list

        if (list.size() > 0) {

            String firstElementId = list.get(0).getId();



            // a null ID is compared as an empty one

            if (firstElementId == null) {

                firstElementId = "";

            }



            // scan newElements from the start until the first element of list is found

            while (newElementsIndex < newElements.size()) {

                final T newElement = newElements.get(newElementsIndex);

                String currentId = newElement.getId();



                // Only list's first ID is normalized. A newElements entry with a null ID never
                // matches, and a null first ID matches only an entry whose ID is "".
                if (firstElementId.equals(currentId)) {

                    break;

                }

                newElementsIndex++;

            }

            // add the newElementsIndex elements found before the common element at the beginning of list

            list.addAll(0, newElements.subList(0, newElementsIndex));

            // With no match the index equals newElements.size(), so every new element is
            // prepended.
            nbElementsAdded = newElementsIndex;

        } else {

            // list is empty: prepend all new elements

            nbElementsAdded = newElements.size();

            list.addAll(0, newElements);

        }

        return nbElementsAdded;

    }



    /**

     * Merges {@code newElements} into {@code list}, appending at the end of {@code list} the elements of

     * {@code newElements} that come after the last element of {@code list}. Two elements are seen as equal if they

     * have the same ID (Element.getId()). If {@code list} is empty, all of {@code newElements} are appended.

     *

     * @param list        the source and destination list

     * @param newElements the new elements to append to the list

     * @return the number of new elements added

     */

    public static <T extends Identifiable> int appendNewElements(List<T> list, List<T> newElements) {

        if (list == null) {

            throw new IllegalArgumentException("list cannot be null");

        }



        if (newElements == null) {

            throw new IllegalArgumentException("newElements cannot be null");

        }



        int newElementsIndex;



        final int nbElementsAdded;

        // find the common element: the last element of newElements with the ID of the last element of list

        if (list.size() > 0) {

            String lastElementId = list.get(list.size() - 1).getId();



            // a null ID is compared as an empty one

            if (lastElementId == null) {

                lastElementId = "";

            }



            // scan newElements from the end until the last element of list is found

            newElementsIndex = newElements.size() - 1;

            // For example, list [A, B] with newElements [B, C, D] stops at 0, appends C and D, and
            // returns 2. With no match the index ends at -1, so all elements are appended.
            while (newElementsIndex >= 0) {

                final T newElement = newElements.get(newElementsIndex);

                String currentId = newElement.getId();



                // Same null rule as in prependNewElements: only the list-side ID is normalized.
                if (lastElementId.equals(currentId)) {

                    break;

                }

                newElementsIndex--;

            }

            // the elements after newElementsIndex are the new ones

            nbElementsAdded = newElements.size() - 1 - newElementsIndex;

            // add them at the end of list

            list.addAll(list.size(), newElements.subList(newElementsIndex + 1, newElements.size()));

        } else {

            // list is empty: append all new elements

            nbElementsAdded = newElements.size();

            list.addAll(list.size(), newElements);

        }

        return nbElementsAdded;

    }



    /**
     * IDs are compared with String.equals.
     */
    public interface Identifiable {

        String getId();

    }

}
