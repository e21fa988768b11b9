// Stand-in for PageIndicatorView's Orientation (com.romandanylyk:pageindicatorview): dots in a
// row or in a column.
package com.rd.draw.data;

public enum Orientation {HORIZONTAL, VERTICAL}
