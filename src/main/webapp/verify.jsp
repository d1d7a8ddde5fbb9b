<%@ page contentType="text/plain; charset=UTF-8" pageEncoding="UTF-8" %><%
  // 验证码：随机 4 位数字，放入 session（管理端 _verify，用户端 _verify1）
  String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
  session.setAttribute("_verify", code);
  session.setAttribute("_verify1", code);
%><%= code %>
