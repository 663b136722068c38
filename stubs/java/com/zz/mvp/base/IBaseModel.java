// Stand-in for the maker's MVP library (com.zz.mvp), not served: marker of the model role.
package com.zz.mvp.base;

public interface IBaseModel {
}
