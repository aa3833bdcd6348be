package app.request;

import app.request.model.Model;

/**
 * One abstract method, so a lambda can implement it.
 */
public interface Builder {
    Model build();
}
