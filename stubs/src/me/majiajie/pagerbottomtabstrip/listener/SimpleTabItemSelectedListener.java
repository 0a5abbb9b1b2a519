/** Stand-in for pagerbottomtabstrip's SimpleTabItemSelectedListener: told when another tab is chosen. */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
