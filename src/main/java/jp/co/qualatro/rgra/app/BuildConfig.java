package jp.co.qualatro.rgra.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "jp.co.ashikagabank.bankingapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ashikagaProd";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.0";
    public static final String FLAVOR_BANK_NAME = "ashikaga";
    public static final String FLAVOR_BUILD_ENV = "prod";
}
