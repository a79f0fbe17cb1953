/*
 * Runs as a Runnable that builds the delegate view through the POFactory and stores it in the
 * outer view's field a. It then applies a stored media listener and calls preloadVideo, render and
 * negativeFeedback when the matching boolean fields on the outer view are set.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class NativeExpressADView$1$1 implements Runnable {
   private NativeExpressADView$1 this$1;
   private POFactory val$factory;

   NativeExpressADView$1$1(NativeExpressADView$1 outer, POFactory val$factory) {
      this.this$1 = outer;
      this.val$factory = val$factory;
   }

   @Override
   public void run() {
      try {
         // A null factory skips creation, but the finally block still runs.
         if(this.val$factory != null) {
            this.this$1.h.a = this.val$factory.getNativeExpressADView(this.this$1.c, this.this$1.a, this.this$1.h, this.this$1.d, this.this$1.b, this.this$1.e, this.this$1.f, this.this$1.g);
            NativeExpressADView.access$4000(this.this$1.h, true);
            if(this.this$1.h.e != null) {
               this.this$1.h.setMediaListener(this.this$1.h.e);
            }

            if(this.this$1.h.c) {
               this.this$1.h.preloadVideo();
            }

            if(this.this$1.h.d) {
               this.this$1.h.render();
            }

            if(this.this$1.h.g) {
               this.this$1.h.negativeFeedback();
            }
         }
      } catch (Throwable e) {
         // Any failure is logged and swallowed, and the finally block still passes true to
         // access$4000.
         GDTLogger.e("Exception while init Native Express AD View Core", e);
         return;
      } finally {
         NativeExpressADView.access$4000(this.this$1.h, true);
      }

   }
}
