// Stand-in for the HighTec IDE's framework (AbstractPlugin of com.rt.hightec.framework.common), which cannot be had.
package com.rt.hightec.framework.common.core.plugin;

import com.rt.hightec.framework.common.core.properties.HTProperties;

import java.io.InputStream;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class AbstractPlugin extends AbstractUIPlugin {

	public static final String LANGUAGE_FILE = "language.properties";

	private HTProperties languageProperties;

	protected abstract ClassLoader getClassLoader();

	protected abstract String getPluginID();

	public synchronized HTProperties getLanguageProperties() {
		if (languageProperties == null) {
			languageProperties = new HTProperties();
			try (InputStream in = getClassLoader().getResourceAsStream(LANGUAGE_FILE)) {
				languageProperties.load(in);
			} catch (Exception e) {
				getLog().error("Language file of " + getPluginID() + " not read", e);
			}
		}
		return languageProperties;
	}

	public String getTranslation(String key) {
		return getLanguageProperties().getProperty(key, key);
	}
}
