/*
 * Class with only a package-private constructor and no members or state.
 */
package com.quaneto.tender.filter.presenter;

public class FilterPlaceholder {
	FilterPlaceholder() {
	}
}
