// Stand-in for the HighTec IDE's framework: the status of an action.
package com.rt.hightec.framework.common.core.system;

import org.eclipse.core.runtime.Status;

public class HTStatus extends Status {

	public HTStatus(String pluginId, Exception e) {
		super(ERROR, pluginId, e.getMessage(), e);
	}

	private HTStatus() {
		super(OK, "com.rt.hightec.framework.common", "");
	}

	public static HTStatus ok() {
		return new HTStatus();
	}
}
