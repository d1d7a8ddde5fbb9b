<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Topmlog l = (Topmlog) request.getAttribute("topmlog"); %>
<html>
<head><title>编辑日志</title></head>
<body>
<h3>编辑日志 <%= l.getLogid() %></h3>
<form method="post" action="../aopm/aopm803">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="logid" value="<%= l.getLogid() %>">
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  类型 <select name="typeid"><%= request.getAttribute("typeid") %></select><br>
  人员 <select name="staffid"><%= request.getAttribute("staffid") %></select><br>
  操作 <input type="text" name="operation" size="60" value="<%= h(l.getOperation()) %>"><br>
  备注1 <input type="text" name="remark1" size="60" value="<%= h(l.getRemark1()) %>"><br>
  备注2 <input type="text" name="remark2" size="60" value="<%= h(l.getRemark2()) %>"><br>
  结果 <input type="text" name="result" size="60" value="<%= h(l.getResult()) %>"><br>
  描述 <input type="text" name="description" size="60" value="<%= h(l.getDescription()) %>"><br>
  时间 <%= l.getCreatedate() %><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm801">返回日志列表</a>
</body>
</html>
