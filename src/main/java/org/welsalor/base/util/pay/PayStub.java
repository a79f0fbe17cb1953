/*
 * Empty package-private class that declares no fields or methods.
 */
package org.welsalor.base.util.pay;

class PayStub {
}
