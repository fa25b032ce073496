// Stand-in for the HighTec IDE's framework: a plug-in's language properties.
package com.rt.hightec.framework.common.core.properties;

import java.util.Properties;

public class HTProperties extends Properties {

	private static final long serialVersionUID = 1L;
}
