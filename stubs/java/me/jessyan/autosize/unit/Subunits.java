// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the secondary
// layout units AutoSize can adapt besides dp and sp.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
