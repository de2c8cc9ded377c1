/*
 * Shows a fixed screen inflated from the no_permission_fragment layout. It keeps only the host
 * activity, which it uses for inflation.
 */
package cn.net.alrilin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.net.alrilin.R;

public class NoPermissionFragment extends Fragment {
    private Context context;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflating with no parent means the root's layout_ attributes are not applied from a
        // container.
        View view = View.inflate(context, R.layout.no_permission_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
