/*
 * Wraps a list of MyAnalogSignal objects under data and, unlike most holders here, has no code
 * field.
 */
package cn.net.alrilin.bean;

import java.util.List;
import cn.net.alrilin.entity.MyAnalogSignal;

public class GMSignalListBean {

    private List<MyAnalogSignal> data;

    public List<MyAnalogSignal> getData() {
        return data;
    }
}
