package com.as.lyons.res.svc.atm.client;

import java.util.Map;

public interface LogonProperties {

	public int getCompanyId();

	public String getUserName();

	public String getPassword();

	/**
	 * @return the command line prefix used to start the application,
	 *         shown in the help output
	 */
	public String getAppStartCommand();

	/**
	 * Keys are method names as typed on the command line. App returns a read-only view.
	 */
	public Map<String, AtmServiceCall> getSvcMethods();

}
