// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator).
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it is told when it joins or leaves the indicator and gets the
 * pager's scroll events.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
