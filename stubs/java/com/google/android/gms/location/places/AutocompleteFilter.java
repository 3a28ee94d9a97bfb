// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (play-services-places): the
// app passes none, so it filters nothing.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
