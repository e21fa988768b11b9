/*
 * Empty marker implementation of ExperimentTokens.Code, held once as a constant in
 * ExperimentTokens.
 */
package android.app;

final class CodeDefault implements ExperimentTokens.Code {

}
