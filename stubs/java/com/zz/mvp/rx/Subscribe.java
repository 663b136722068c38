// Stand-in for the maker's MVP library (com.zz.mvp.rx), not served: marks a method RxBus calls for a code.
package com.zz.mvp.rx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int code();
}
