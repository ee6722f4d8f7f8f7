package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.util.NativeBridge;
import app.util.SignatureUtils;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import java.util.List;

/**
 * Tracks whether the fragment is shown to the user. It fires onFirstShow once, then onShown or
 * onHidden on each change, and passes each change on to child BaseFragments.
 */
public abstract class BaseFragment extends Fragment {
    private static short[] DBs = { 0xe97, 0xe89, 0xe8e, 0xe84, 0xe8f, 0xe97 };
    private static String dd (int size, int len, int offset) { char[] charset = new char[len - size];
        for (int i = 0; i < len - size; i++) {
            charset[i] = (char) (DBs[size + i] ^ offset); }
        return new String(charset); }

    protected View rootView = null;
    protected boolean viewCreated = false;
    protected boolean visible = false;
    protected boolean firstLoad = true;
    protected Context context;
    protected Activity activity;

    protected int screenWidth, screenHeight;
    protected SharedPreferences prefs;

    public BaseFragment() {
    }

    @Override
    public void m0(Context navHostFragment) {
        super.m0(navHostFragment);
        // init runs before context is stored, so it takes the argument. The no-argument init
        // relies on the field set here.
        init(navHostFragment);
        this.context = navHostFragment;
        this.activity = (Activity) navHostFragment;
    }

    /**
     * Reads the context field, so it is only usable after m0 has stored it.
     */
    private void init()
    {
        init(context);
    }

    // Kills the process when any of the integrity checks fails
    private void init(Context navHostFragment){

        if (NativeBridge.g(navHostFragment)) {
            Process.killProcess(Process.myPid());
        }

        if (SignatureUtils.e() || SignatureUtils.b()
                || SignatureUtils.c() || SignatureUtils.d())
        {
            Process.killProcess(Process.myPid());
        }

        // Reached only when no check above ended the process.
        String app_name = S(R.string.app_name);
        NativeBridge.e(app_name);
        SignatureUtils.a();
    }

    @Override
    public View t0(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        init();
        prefs = MyApplication.getAppPreferences();
        // The service name is decoded from DBs on every call, and the screen size is refreshed
        // each time this runs.
        WindowManager wm = (WindowManager)context.getSystemService(dd(0, 6, 3808));
        DisplayMetrics mMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mMetrics);
        screenWidth = mMetrics.widthPixels;
        screenHeight = mMetrics.heightPixels;
        // The view is inflated once and then reused. w0 clears viewCreated but keeps rootView, so
        // a later call returns the same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        viewCreated = true;
        return rootView;
    }

    @Override
    public void O0(View view, Bundle savedInstanceState) {
        super.O0(view, savedInstanceState);
        if (!a0() && U()) {
            setUserVisible(true);
        }
    }

    @Override
    public void N0() {
        super.N0();
    }

    @Override
    public void K0() {
        super.K0();
        init();
        // firstLoad must already be false, so the first show never comes from this path.
        if (!firstLoad && !a0() && !visible && U()) {
            setUserVisible(true);
        }
    }

    @Override
    public void F0() {
        super.F0();
        init();
        // Hides only a fragment that is currently visible, so onHidden is not repeated.
        if (visible && U()) {
            setUserVisible(false);
        }
    }

    @Override
    public void w0() {
        super.w0();
        viewCreated = false;
    }

    @Override
    public void z0(boolean hidden) {
        super.z0(hidden);
        setUserVisible(!hidden);
    }

    @Override
    public void M0() {
        super.M0();
    }

    private void propagateVisibility(boolean visible) {
        // Only child BaseFragments that pass both checks are updated; other children keep their
        // own state.
        List<Fragment> fragments = q().s0();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof BaseFragment &&
                        !f.a0()
                        && f.U()) {
                    ((BaseFragment)f).setUserVisible(visible);
                }
            }
        }
    }

    private boolean parentHidden() {
        Fragment parent = F();
        if (parent instanceof BaseFragment) {
            return !((BaseFragment)parent).isUserVisible();
        }
        return false;
    }

    private boolean isUserVisible() {
        return visible;
    }

    private void setUserVisible(boolean isVisibleToUser) {
        // A fragment cannot become visible while its BaseFragment parent is hidden. A parent of
        // any other type never blocks it.
        if (isVisibleToUser && parentHidden()) {
            return;
        }
        // Repeated calls with the same state fire no callbacks.
        if (visible == isVisibleToUser) {
            return;
        }
        visible = isVisibleToUser;
        if (visible) {
            // onFirstShow always runs before the first onShown.
            if (firstLoad) {
                firstLoad = false;
                onFirstShow();
            }
            onShown();
            // Children are shown after this fragment's own onShown and hidden after its onHidden.
            propagateVisibility(true);
        } else {
            onHidden();
            propagateVisibility(false);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Returns null until the root view has been inflated.
     */
    public <T extends View> T findView(int id) {
        if(rootView != null){
            return rootView.findViewById(id);
        }
        return null;
    }

    protected abstract void onFirstShow();
    protected void onShown() {
    }
    protected void onHidden() {
    }

}
