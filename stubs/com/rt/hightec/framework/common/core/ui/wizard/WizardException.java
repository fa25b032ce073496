// Stand-in for the HighTec IDE's framework: a wizard's refusal to finish.
package com.rt.hightec.framework.common.core.ui.wizard;

public class WizardException extends Exception {

	private static final long serialVersionUID = 1L;

	public WizardException(String message) {
		super(message);
	}
}
