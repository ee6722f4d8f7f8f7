/*
 * Implements LoaderManager on top of a ViewModel, so loader entries last as long as the owner's
 * ViewModelStore keeps the LoaderViewModel. The constructor gets that view model through
 * ViewModelProvider with a fixed factory, so managers built for the same store share one loader
 * table. doStart asks the view model to restart each LoaderInfo, which re-registers its observer
 * on the LiveData. onCleared runs when the store is cleared and empties the table. Text for dump,
 * logging and toString is decoded when used, from a short array in each class, by XOR over a
 * half-open index range.
 */
package app.loader;

import android.os.Bundle;
import android.util.Log;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.loader.content.Loader;

import app.util3.IdentityStringAppender;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class LoaderManagerImpl extends LoaderManager {
    /**
     * toString decodes this array in three slices, [0,14), [14,18) and [18,20), each with its own
     * key.
     */
    private static short[] encodedStrings = {20729, 20698, 20692, 20689, 20688, 20679, 20728, 20692, 20699, 20692, 20690, 20688,
            20679, 20686, 20508, 20565, 20562, 20508, 23362, 23362};

    /**
     * When true, LoaderInfo writes verbose logs. It is one mutable static shared by all instances
     * and defaults to false.
     */
    static boolean DEBUG;

    private final LifecycleOwner lifecycleOwner;
    private final LoaderViewModel viewModel;

    /**
     * Returns end - start chars, taken from encodedStrings[start] up to but not including
     * encodedStrings[end] and each XORed with key. An end below start makes the array size
     * negative and throws NegativeArraySizeException.
     */
    private static String decrypt(final int start, final int end, final int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holds the id-to-LoaderInfo table for one ViewModelStore. ViewModelProvider hands back this
     * same instance for that store until the store is cleared.
     */
    static class LoaderViewModel extends ViewModel {
        private static short[] encodedStrings = {2082, 2049, 2063, 2058, 2059, 2076, 2077, 2132, 5447, 5447, 5447, 5447, 1444, 1444,
                1447, 1554, 1544};

        /** 跟 ViewModel 共生死 */
        private SparseArrayCompat<LoaderInfo> loaders = new SparseArrayCompat<>();
        private boolean started = false;

        private static String decrypt(final int start, final int end, final int key) {
            char[] decryptChars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                decryptChars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(decryptChars);
        }

        /**
         * Ignores modelClass and always builds a LoaderViewModel. create asks only for that class,
         * so the unchecked cast holds.
         */
        private static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
            @Override public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new LoaderViewModel();
            }
        };

        static LoaderViewModel create(ViewModelStore store) {
            // ViewModelProvider.get returns the instance already held in store when there is one,
            // and calls FACTORY only otherwise.
            return new ViewModelProvider(store, FACTORY).get(LoaderViewModel.class);
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            // size is read once, and the table is cleared only after every entry has been visited,
            // so no entry is removed while the loop indexes it.
            int size = loaders.size();
            for (int index = 0; index < size; index++) {
                LoaderInfo info = loaders.valueAt(index);
                info.cancelLoad(true);
            }
            loaders.clear();
        }

        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            // Nothing is written, not even the header, when the table is empty.
            if (loaders.size() > 0) {
                writer.print(prefix); writer.println(decrypt(0, 8, 2158));
                // Nested output for each LoaderInfo is indented by this longer prefix.
                String innerPrefix = prefix + decrypt(8, 12, 5479);
                for (int i = 0; i < loaders.size(); i++) {
                    LoaderInfo info = loaders.valueAt(i);
                    // Each entry line shows the int key from the sparse array, then the
                    // LoaderInfo's toString.
                    writer.print(prefix); writer.print(decrypt(12, 15, 1412)); writer.print(loaders.keyAt(i));
                    writer.print(decrypt(15, 17, 1576)); writer.println(info.toString());
                    info.dump(innerPrefix, fd, writer, args);
                }
            }
        }

        void startLoaders() {
            // Entries are visited in ascending key order, because SparseArrayCompat keeps its keys
            // sorted.
            int size = loaders.size();
            for (int index = 0; index < size; index++) {
                loaders.valueAt(index).restart();
            }
        }
    }

    static class LoaderObserver<D> implements Observer<D> {
        @Override
        public void onChanged(D data) {
        }
    }

    /**
     * Wraps one loader as LiveData. id and args identify it, owner and observer are what restart
     * re-registers, and removeObserver drops owner.
     */
    public static class LoaderInfo<D> extends MutableLiveData<D> {
        private static short[] encodedStrings = {9770, 9770, 9817, 9854, 9835, 9848, 9854, 9827, 9828, 9837, 9776, 9770, 998, 965,
                971, 974, 975, 984, 999, 971, 964, 971, 973, 975, 984, 7087, 7087, 7132, 7163, 7136, 7167, 7167, 7142,
                7137, 7144, 7093, 7087, 4302, 4333, 4323, 4326, 4327, 4336, 4303, 4323, 4332, 4323, 4325, 4327, 4336,
                6935, 6935, 7027, 6994, 6980, 6979, 6981, 7000, 6990, 7006, 7001, 6992, 6925, 6935, 714, 745, 743, 738,
                739, 756, 715, 743, 744, 743, 737, 739, 756, 6877, 6905, 6868, 6797, 1890, 1839, 1795, 1840, 1829, 1841,
                1919, 8182, 8151, 8180, 8186, 8191, 8190, 8169, 8102, 5975, 5975, 19699, 19664, 19678, 19675, 19674,
                19661, 19702, 19665, 19673, 19664, 19652, 20379, 20376, 20217, 20195, 20217, 18671, 18671};

        private int id;
        private Bundle args;
        private LifecycleOwner owner;
        private Loader<D> loader;
        private LoaderObserver<D> observer;
        private Loader<D> pendingLoader;

        private static String decrypt(final int start, final int end, final int key) {
            char[] decryptChars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                decryptChars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(decryptChars);
        }

        @Override
        protected void onActive() {
            if (DEBUG) Log.v(decrypt(12, 25, 938), decrypt(0, 12, 9738) + this);
            throw null;
        }

        @Override
        protected void onInactive() {
            if (DEBUG) Log.v(decrypt(37, 50, 4226), decrypt(25, 37, 7055) + this);
            throw null;
        }

        @Override
        public void removeObserver(Observer<? super D> lifecycleObserver) {
            // owner is cleared after any removal, so a later restart sees null and leaves this
            // entry unobserved.
            super.removeObserver(lifecycleObserver);
            owner = null;
        }

        @Override
        public void setValue(D data) {
            super.setValue(data);
            if (pendingLoader != null) {
                throw null;
            }
        }

        Loader<D> cancelLoad(boolean cancelTask) {
            if (DEBUG) Log.v(decrypt(64, 77, 646), decrypt(50, 64, 6967) + this);
            throw null;
        }

        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.print(prefix); writer.print(decrypt(77, 81, 6832)); writer.print(id);
            writer.print(decrypt(81, 88, 1858)); writer.println(this.args);
            writer.print(prefix); writer.print(decrypt(88, 96, 8091)); writer.println(loader);
            String innerPrefix = prefix + decrypt(96, 98, 6007);
            throw null;
        }

        void restart() {
            // The fields are copied to locals before the null check. super.removeObserver is used
            // instead of removeObserver so owner is not cleared before observe re-adds the observer
            // with it.
            LifecycleOwner o = owner;
            LoaderObserver<D> ob = observer;
            // Both must be set. If removeObserver has cleared owner, or no observer is set,
            // restart does nothing.
            if (o != null && ob != null) {
                super.removeObserver(ob);
                // observe wraps ob anew, so LiveData treats it as a fresh observer and delivers
                // any value already set once owner is at least STARTED.
                observe(o, ob);
            }
        }

        @Override
        public String toString() {
            // The summary holds the identity hash in hex, the id and the loader's identity,
            // separated by decoded fixed text.
            StringBuilder sb = new StringBuilder(64);
            sb.append(decrypt(98, 109, 19647)); sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(decrypt(109, 111, 20411)); sb.append(id); sb.append(decrypt(111, 114, 20185));
            IdentityStringAppender.appendIdentity(loader, sb);
            sb.append(decrypt(114, 116, 18578));
            return sb.toString();
        }
    }

    LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore store) {
        this.lifecycleOwner = lifecycleOwner;
        // The view model comes from store, so it can outlive this manager and is shared with other
        // managers built on the same store.
        this.viewModel = LoaderViewModel.create(store);
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes nothing when no loaders are registered, as LoaderViewModel.dump checks the table
        // size first.
        viewModel.dump(prefix, fd, writer, args);
    }

    @Override
    public void doStart() {
        // Restarts every registered loader in key order. With no loaders it does nothing.
        viewModel.startLoaders();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(decrypt(0, 14, 20661));
        // The identity hash is used rather than hashCode, so two managers on one store still print
        // differently.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(decrypt(14, 18, 20540));
        IdentityStringAppender.appendIdentity(lifecycleOwner, sb);
        sb.append(decrypt(18, 20, 23359));
        return sb.toString();
    }
}
