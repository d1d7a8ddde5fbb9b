<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String d(java.util.Date t) {
    return t == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(t);
  }
%>
<%
  // AOPM007: the operators who do not manage this organisation yet, to pick with the check boxes
  String corporationid = (String) request.getAttribute("corporationid");
  TopmuserList list = (TopmuserList) request.getAttribute("topmuserlist");
  List recList = list == null || list.getRecList() == null ? new ArrayList() : list.getRecList();
%>
<html>
<head><title>新增部门管理员</title>
<script type="text/javascript">
function checkAll(box) {
  var f = box.form;
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == "check") f.elements[i].checked = box.checked;
}
function anyChecked(f) {
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == "check" && f.elements[i].checked) return true;
  alert("请选择用户");
  return false;
}
</script>
</head>
<body>
<h3>新增部门管理员（部门编号 <%= h(corporationid) %>）</h3>
<form method="post" action="../aopm/aopm007" onsubmit="return anyChecked(this)">
<input type="hidden" name="save" value="save">
<input type="hidden" name="corporationid" value="<%= h(corporationid) %>">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><input type="checkbox" onclick="checkAll(this)"></th><th>用户编号</th><th>登录名</th><th>用户名称</th><th>状态</th><th>创建日期</th></tr>
<% for (int i = 0; i < recList.size(); i++) { Topmuser u = (Topmuser) recList.get(i); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= u.getUserid() %>"></td>
  <td><%= u.getUserid() %></td>
  <td><%= h(u.getLoginname()) %></td>
  <td><%= h(u.getUsername()) %></td>
  <td><%= u.getStatusid() == 2 ? "正常" : (u.getStatusid() == 1 ? "冻结" : String.valueOf(u.getStatusid())) %></td>
  <td><%= d(u.getCreatedate()) %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
</form>
<a href="../aopm/aopm006?corporationid=<%= h(corporationid) %>">返回</a>
</body>
</html>
