/*
 * Base class for fragments that inflate their layout once and tell subclasses about visibility
 * through onFirstShow, onShown and onHidden. The visible flag holds the current state.
 * setUserVisible changes it when called from onViewCreated, onResume, onPause and onHiddenChanged,
 * passes each change down to child BaseFragments, and refuses a show while the parent BaseFragment
 * is not visible. The integrity checks in init run at attach, view creation, resume and pause, and
 * end the process when one fails. onCreateView also records the screen size in pixels and the
 * shared preferences for subclasses.
 */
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

import app.util.DebugChecker;
import app.util.NativeBridge;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    private static short[] DBs = { 0xe97, 0xe89, 0xe8e, 0xe84, 0xe8f, 0xe97 };
    /**
     * Builds a string from DBs[start..end) by XORing each entry with key; end must not be less
     * than start.
     */
    private static String dd (int start, int end, int key) { char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DBs[start + i] ^ key); }
        return new String(chars); }

    protected View rootView = null;
    protected boolean viewCreated = false;
    protected boolean visible = false;
    /**
     * Stays true until the first show, so onFirstShow runs on that first show only.
     */
    protected boolean firstLoad = true;
    protected Context context;
    protected Activity activity;

    protected int screenWidth, screenHeight;
    protected SharedPreferences prefs;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context navHostFragment) {
        super.onAttach(navHostFragment);
        // Runs the checks with the supplied context, before the context and activity fields are
        // set.
        init(navHostFragment);
        this.context = navHostFragment;
        // The cast throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity) navHostFragment;
    }

    /**
     * Reads the context field, so it is only usable after onAttach has stored it.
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

        if (DebugChecker.isDebugged() || DebugChecker.isTraced()
                || DebugChecker.isHooked() || DebugChecker.isEmulator())
        {
            Process.killProcess(Process.myPid());
        }

        String app_name = getString(R.string.app_name);
        NativeBridge.e(app_name);
        DebugChecker.check();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        init();
        prefs = MyApplication.getAppPreferences();
        // The returned service is cast to WindowManager, and the screen size is read again on
        // every view creation.
        WindowManager wm = (WindowManager)context.getSystemService(dd(0, 6, 3808));
        DisplayMetrics mMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mMetrics);
        screenWidth = mMetrics.widthPixels;
        screenHeight = mMetrics.heightPixels;
        // The view is inflated once and then reused. onDestroyView clears viewCreated but keeps
        // rootView, so a later call returns the same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first show happens here once the view exists, if the fragment is neither hidden nor
        // flagged invisible.
        if (!isHidden() && getUserVisibleHint()) {
            setUserVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
        // onViewCreated makes the first show, so a resume only restores a fragment that was shown
        // before.
        if (!firstLoad && !isHidden() && !visible && getUserVisibleHint()) {
            setUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        init();
        // Pausing a shown fragment reports it hidden, so onHidden and the child hides run.
        if (visible && getUserVisibleHint()) {
            setUserVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setUserVisible(!hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void propagateVisibility(boolean visible) {
        // Only children that are BaseFragments, not hidden and flagged user-visible follow this
        // fragment.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof BaseFragment &&
                        !f.isHidden()
                        && f.getUserVisibleHint()) {
                    ((BaseFragment)f).setUserVisible(visible);
                }
            }
        }
    }

    private boolean parentHidden() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            // A parent counts as hidden when its visible flag is false; a parent that is not a
            // BaseFragment, or no parent at all, never blocks a show.
            return !((BaseFragment)parent).isUserVisible();
        }
        return false;
    }

    private boolean isUserVisible() {
        return visible;
    }

    private void setUserVisible(boolean isVisibleToUser) {
        // A show is dropped while the parent is not visible, because the parent passes its own
        // later show down to this child. Hides skip this check.
        if (isVisibleToUser && parentHidden()) {
            return;
        }
        // A call with the current value does nothing, so the hooks fire only on real changes.
        if (visible == isVisibleToUser) {
            return;
        }
        visible = isVisibleToUser;
        if (visible) {
            // Example: the first show calls onFirstShow then onShown; later shows call only
            // onShown.
            if (firstLoad) {
                firstLoad = false;
                onFirstShow();
            }
            onShown();
            propagateVisibility(true);
        } else {
            onHidden();
            propagateVisibility(false);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Returns null before the view is inflated. T is taken from the call site without a check, so
     * a wrong type fails with ClassCastException where the result is used.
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
