/*
 * Uses reflection to inflate every ViewBinding class in app.binding with the app theme, and
 * collects every failure before one final assertion. It finds the classes by listing the
 * compiled-class directory that holds ListBinding.class, so this works only when the classes are
 * plain files and not inside a jar. A binding with no static inflate(LayoutInflater, ViewGroup,
 * boolean) is counted but not inflated. An exception thrown while inflating is traced to its
 * deepest cause and reported with the class name.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding inflates its layout and finds each view it binds, of the type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // AppTheme is applied so that theme attributes in the layouts resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // new File(URI) accepts only file: URIs, so this throws if the classes are packed in a
        // jar.
        File dir = new File(ListBinding.class.getResource("ListBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : dir.list()) {
            // Keeps names such as XBinding.class and XBinding2.class. Inner or synthetic classes
            // such as XBinding$1.class match neither pattern.
            if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d\\.class")) {
                continue;
            }
            // Removes the six characters of ".class" to get the class name.
            Class<?> type = Class.forName("app.binding." + file.substring(0, file.length() - 6));
            if (!ViewBinding.class.isAssignableFrom(type) || type.isInterface()) {
                continue;
            }
            try {
                ViewBinding binding;
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    // A FrameLayout is passed as the parent with attach set to false, so the
                    // layout gets its layout params but the root is not added to the parent.
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException included) {
                    // A binding of an included layout only binds a view inflated by its host layout.
                    binding = null;
                }
                if (binding != null && binding.getRoot() == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
                // Counts bindings of included layouts too, even though they were not inflated.
                bound++;
            } catch (InvocationTargetException e) {
                // Goes down to the innermost cause, which is usually the inflation error itself
                // rather than its wrappers.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // The failure message lists every failed binding, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println(bound + " bindings bound");
    }
}
