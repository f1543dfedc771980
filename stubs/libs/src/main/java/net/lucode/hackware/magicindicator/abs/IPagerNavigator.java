// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator, what a MagicIndicator
// hosts), which is not served here: a view that follows the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when set as a MagicIndicator's navigator: build the views now. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
