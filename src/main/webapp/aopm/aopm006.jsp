<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  // AOPM006: the operators (topmuser) who manage this organisation besides its own staff
  String corporationid = (String) request.getAttribute("corporationid");
  TopmusercorporationList list = (TopmusercorporationList) request.getAttribute("topmusercorporationlist");
  List recList = list == null || list.getRecList() == null ? new ArrayList() : list.getRecList();
  String corporationname = recList.isEmpty() ? "" : ((Topmusercorporation) recList.get(0)).getCorporationname();
%>
<html>
<head><title>部门管理员</title>
<script type="text/javascript">
function checkAll(box) {
  var f = box.form;
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == "check") f.elements[i].checked = box.checked;
}
function anyChecked(f) {
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == "check" && f.elements[i].checked) return confirm("删除选中的管理员？");
  alert("请选择要删除的管理员");
  return false;
}
</script>
</head>
<body>
<h3>部门管理员 <%= h(corporationname) %>（部门编号 <%= h(corporationid) %>）</h3>
<a href="../aopm/aopm007?corporationid=<%= h(corporationid) %>">新增管理员</a>
<form method="post" action="../aopm/aopm009" onsubmit="return anyChecked(this)">
<input type="hidden" name="corporationid" value="<%= h(corporationid) %>">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><input type="checkbox" onclick="checkAll(this)"></th><th>用户编号</th><th>用户名称</th><th>部门</th><th>操作</th></tr>
<% for (int i = 0; i < recList.size(); i++) { Topmusercorporation r = (Topmusercorporation) recList.get(i); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= r.getUserid() %>"></td>
  <td><%= r.getUserid() %></td>
  <td><%= h(r.getUsername()) %></td>
  <td><%= h(r.getCorporationname()) %></td>
  <td><a href="../aopm/aopm008?corporationid=<%= r.getCorporationid() %>&userid=<%= r.getUserid() %>" onclick="return confirm('删除该管理员？')">删除</a></td>
</tr>
<% } %>
</table>
<p>共 <%= recList.size() %> 个管理员</p>
<input type="submit" value="删除选中">
</form>
<a href="../aopm/aopm001">返回</a>
</body>
</html>
