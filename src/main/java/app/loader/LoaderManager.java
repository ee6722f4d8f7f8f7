package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 说明： LoaderManager 处理相关工作比较多，内部具体工作看 LoaderViewModel
 */
public abstract class LoaderManager {
    /**
     * owner must satisfy both bounds. Each call builds a new manager, whose loaders come from the
     * view model that LoaderViewModel.create returns for owner.getViewModelStore().
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner>
    LoaderManager getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    /**
     * The implementation restarts every loader held by its view model.
     */
    public abstract void doStart();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
