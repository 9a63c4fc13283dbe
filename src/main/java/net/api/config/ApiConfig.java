package net.api.config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors the data sources run their work on.
 */
public class ApiConfig {
    public static final ApiConfig DEFAULT = new ApiConfig(Executors.newFixedThreadPool(2));

    public final Executor worker;

    public ApiConfig(Executor worker) {
        this.worker = worker;
    }
}
