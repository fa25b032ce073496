/*
 * Bundle activator that keeps a static shared instance between start and stop. It also collects
 * the directories searched for examples and passes project-import notifications on to registered
 * listeners. getExampleCategories scans the direct entries of each registered directory and wraps
 * every entry that ExampleCategory.isValidCategory accepts. Search paths registered after the
 * wizard page has asked for categories do not show up on that page.
 */
package com.rt.hightec.support;

import com.rt.hightec.framework.common.core.plugin.AbstractPlugin;
import com.rt.hightec.support.example.control.ExampleCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.osgi.framework.BundleContext;

public class HighTecSupportPlugin extends AbstractPlugin {

    public final static String PLUGIN_ID = "com.rt.hightec.support";

    /**
     * The shared instance.
     */
    private static HighTecSupportPlugin plugin;

    private final List<String> exampleSearchPaths = new ArrayList<String>();
    private final List<IImportListener> importListeners = new ArrayList<IImportListener>();

    /**
     * The constructor.
     */
    public HighTecSupportPlugin() {
        super();
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start returns, so getDefault yields null before start and after
        // stop; callers in this document use the result without a null check.
        plugin = this;

    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);

    }

    /**
     * Returns the shared instance.
     */
    public static HighTecSupportPlugin getDefault() {
        return plugin;
    }

    @Override
    protected ClassLoader getClassLoader() {
        return HighTecSupportPlugin.class.getClassLoader();
    }

    @Override
    protected String getPluginID() {
        return PLUGIN_ID;
    }

    public void registerSearchPath(String searchPath) {
        // A path that does not exist at registration time is silently dropped; duplicate paths are
        // kept and would list the same categories twice.
        if (new File(searchPath).exists()) {
            exampleSearchPaths.add(searchPath);
        }
    }

    public void registerIImportListener(IImportListener listener) {
        importListeners.add(listener);
    }

    /**
     * Listeners run in registration order on the calling thread; an exception from one of them
     * stops the rest from being called.
     */
    public void notiFyIImportListener(IProject project) {
        for (IImportListener listener : importListeners) {
            listener.notifyProjectImport(project);
        }
    }

    /**
     * Returns the live backing list, so a caller can change the registered paths through it.
     */
    public List<String> getExampleSearchPaths() {
        return exampleSearchPaths;
    }

    public List<ExampleCategory> getExampleCategories() {
        List<ExampleCategory> categories = new ArrayList<ExampleCategory>();

        for (String searchPath : exampleSearchPaths) {
            // listFiles gives null when the path is no longer a readable directory, and that path
            // is skipped; entries are taken in whatever order the file system returns.
            File[] files = new File(searchPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (ExampleCategory.isValidCategory(file)) {
                        categories.add(new ExampleCategory(file));
                    }
                }
            }
        }

        return categories;
    }

}
