package com.as.lyons.res.svc.atm.client;

/**
 * A do nothing exception. It is a domain specific "silent" exception
 * just to break out of the current processing. Any reporting should have been
 * applied prior to throwing this exception.
 */
public class StopProcesingException extends Exception {
	private static final long serialVersionUID = 1L;

	public StopProcesingException() {
		super();
	}
	
	/**
	 * A message can be attached, but the catch sites in App and logoff never print it.
	 */
	public StopProcesingException(String message) {
		super(message);
	}

}
