// Stand-in for the Paytm PG SDK's com.paytm.pgsdk.PaytmClientCertificate (not served): only passed as null.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
