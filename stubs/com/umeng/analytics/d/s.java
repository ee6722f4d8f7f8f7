package com.umeng.analytics.d;

/**
 * Stand-in for the Umeng analytics SDK's page entry type (its internal class s).
 */
public class s {
}
