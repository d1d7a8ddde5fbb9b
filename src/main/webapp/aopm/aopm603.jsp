<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Topmuser u = (Topmuser) request.getAttribute("topmuser"); %>
<html>
<head><title>编辑操作员</title></head>
<body>
<h3>编辑操作员</h3>
<form method="post" action="../aopm/aopm603">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= u.getUserid() %>">
  登录名 <%= h(u.getLoginname()) %><br>
  员工 <%= h(request.getAttribute("staffid")) %><br>
  新密码 <input type="password" name="password">(不改则留空)<br>
  数据范围 <%= request.getAttribute("powerid") %><br>
  状态 <%= u.getStatusid() == 2 ? "正常" : "冻结" %><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm601">返回操作员列表</a>
</body>
</html>
