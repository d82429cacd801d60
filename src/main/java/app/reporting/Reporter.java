/*
 * Empty abstract base; InstallReporter supplies an anonymous instance of it.
 */
package app.reporting;

public abstract class Reporter {
}
