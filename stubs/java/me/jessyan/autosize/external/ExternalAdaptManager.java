// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): the settings for third-party
// activities; the app sets none.
package me.jessyan.autosize.external;

/**
 * Empty; the library's manager registers third-party activities to skip or customise.
 */
public class ExternalAdaptManager {
}
