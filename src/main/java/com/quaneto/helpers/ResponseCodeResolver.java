package com.quaneto.helpers;

import com.quaneto.utils.StringUtils;

public class ResponseCodeResolver {

    public static int resolve(String phone, boolean isTextVerify){
      // 11 without a phone, otherwise 33 or 22 depending on the verification type
      if (StringUtils.isEmpty2(phone)){
          return 11;
      }else{
          return isTextVerify ? 33 : 22;
      }
    }
}
