/*
 * Gives the smart-link setup screen the v7 multicast linker from getInstance, set up with
 * setMixType and setOthers before it is returned.
 */
package cn.net.alrilin.fragment;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

public class WiFiFragment extends MyAbstractSmartLinkerFragment {
    @Override
    public ISmartLinker setupSmartLinker() {
        // Init smartLinker
        //v7 版本
        MulticastSmartLinker multicastSmartLinker = MulticastSmartLinker.getInstance();
        multicastSmartLinker.setMixType(2);
        multicastSmartLinker.setOthers("");

        return multicastSmartLinker;
    }

}
