/*
 * Fields that make up a request's result record.
 */
package org.fenmevex.moml.core.framework;

public enum RequestField
{

    REQ_ID,
    REQ_RESULT,
    RESPONSE_CODE,
    RESPONSE_VALUE,
    ERRMSG

}
