/*
 * Holds one public static string field whose value is "schMobileApp".
 */
package com.zaldator.core.share.server.cluster;

public class SchClusterEvent {
	
	public static String SCHMOBILEAPP = "schMobileApp";
	
}
