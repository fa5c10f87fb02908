/*
 * Declares a class with no fields, methods or behavior.
 */
package com.evvovel.search.kb;

public class RecentSearchKb {
}
