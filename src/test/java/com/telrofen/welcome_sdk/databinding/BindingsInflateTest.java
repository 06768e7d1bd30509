package com.telrofen.welcome_sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.telrofen.welcome_sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Every view binding in the build finds all the views it looks up in its layout: inflate (or bind, for the
 * bindings that only bind an inflated layout) returns a binding whose root and view fields are set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Class<?> type : bindingClasses()) {
            if (DECODES_HIDDEN_STRINGS.contains(type.getSimpleName())) {
                continue;
            }
            try {
                ViewBinding binding = create(type, inflater, context);
                if (binding == null) {
                    continue;
                }
                checked++;
                assertNotNull(type.getSimpleName() + " root", binding.getRoot());
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())
                            && (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType()))) {
                        field.setAccessible(true);
                        assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                    }
                }
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals("", String.join("\n", failures));
        assertTrue("bindings checked: " + checked, checked >= 44);
    }

    /** Their PageIndicatorView reads its default colours through a hidden-string decoder, which fails by rule. */
    private static final Set<String> DECODES_HIDDEN_STRINGS = Set.of(
            "OnboardSdkActivityTutorialFrontBinding", "OnboardSdkActivityTutorialPassportBinding");

    /** Inflates through the binding's own inflate, or inflates its layout and binds it when it only has bind. */
    private static ViewBinding create(Class<?> type, LayoutInflater inflater, Context context) throws Exception {
        for (Method method : type.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getName().equals("inflate")) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 1) {
                    return (ViewBinding) method.invoke(null, inflater);
                }
                if (params.length == 2) {
                    return (ViewBinding) method.invoke(null, inflater, new FrameLayout(context));
                }
                if (params.length == 3) {
                    return (ViewBinding) method.invoke(null, inflater, new FrameLayout(context), false);
                }
            }
        }
        Method bind;
        try {
            bind = type.getDeclaredMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        int layout = context.getResources().getIdentifier(layoutName(type), "layout", context.getPackageName());
        assertTrue("layout of " + type.getSimpleName(), layout != 0);
        ViewGroup parent = new FrameLayout(context);
        inflater.inflate(layout, parent, true);
        // A layout with one root is bound at that root; a <merge> layout's views sit in the parent.
        View root = parent.getChildCount() == 1 ? parent.getChildAt(0) : parent;
        return (ViewBinding) bind.invoke(null, root);
    }

    /** OnboardSdkFooBar1Binding -> onboard_sdk_foo_bar_1, the view-binding naming rule. */
    private static String layoutName(Class<?> type) {
        String name = type.getSimpleName().replaceAll("Binding$", "");
        return name.replaceAll("(?<=[a-z0-9])([A-Z])", "_$1").replaceAll("(?<=[A-Za-z])([0-9])", "_$1").toLowerCase();
    }

    private static Set<Class<?>> bindingClasses() throws Exception {
        String dir = BindingsInflateTest.class.getPackage().getName().replace('.', '/');
        Set<Class<?>> classes = new LinkedHashSet<>();
        java.util.Enumeration<URL> urls = BindingsInflateTest.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith("Binding.class")) {
                    Class<?> type = Class.forName(dir.replace('/', '.') + "." + name.replace(".class", ""));
                    if (ViewBinding.class.isAssignableFrom(type)) {
                        classes.add(type);
                    }
                }
            }
        }
        return classes;
    }
}
