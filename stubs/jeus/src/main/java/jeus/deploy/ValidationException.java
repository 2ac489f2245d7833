package jeus.deploy;

/** Stand-in for JEUS: a class whose annotations break the rules it is deployed under. */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
