<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String u(String s) {
    try { return s == null ? "" : java.net.URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { return ""; }
  }
  static String yesNo(int v) {
    return v == 2 ? "是" : (v == 1 ? "否" : String.valueOf(v));
  }
%>
<%
  // AOPM201: the module tree, roots (parentid empty) first, each followed by its children
  TopmmoduleList list = (TopmmoduleList) request.getAttribute("topmmodulelist");
  List recList = list == null || list.getRecList() == null ? new ArrayList() : list.getRecList();
%>
<html>
<head><title>模块管理</title>
<script type="text/javascript">
function checkAll(box) {
  var f = box.form;
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == "check") f.elements[i].checked = box.checked;
}
function anyChecked(f) {
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == "check" && f.elements[i].checked) return confirm("删除选中的模块？");
  alert("请选择要删除的模块");
  return false;
}
</script>
</head>
<body>
<h3>模块管理</h3>
<a href="../aopm/aopm202">新增模块</a>
<form method="post" action="../aopm/aopm205" onsubmit="return anyChecked(this)">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><input type="checkbox" onclick="checkAll(this)"></th><th>模块编号</th><th>模块名称</th><th>上级模块</th><th>末级</th><th>实际模块</th><th>顺序</th><th>状态</th><th>记日志</th><th>说明</th><th>操作</th></tr>
<% for (int i = 0; i < recList.size(); i++) {
     Topmmodule m = (Topmmodule) recList.get(i);
     StringBuffer indent = new StringBuffer();
     for (int j = 1; j < m.getLevel(); j++) indent.append("&nbsp;&nbsp;&nbsp;&nbsp;");
     String id = "moduleid=" + u(m.getModuleid()); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= h(m.getModuleid()) %>"></td>
  <td><%= h(m.getModuleid()) %></td>
  <td><%= indent %><%= m.getLevel() > 1 ? "┠－" : "" %><%= h(m.getModulename()) %></td>
  <td><%= h(m.getParentid()) %></td>
  <td><%= m.getIsleaf() == 1 ? "否" : (m.getIsleaf() == 2 ? "是" : String.valueOf(m.getIsleaf())) %></td>
  <td><%= yesNo(m.getIsactual()) %></td>
  <td><%= m.getModuleorder() %></td>
  <td><%= m.getStatusid() == 2 ? "正常" : (m.getStatusid() == 1 ? "停用" : String.valueOf(m.getStatusid())) %></td>
  <td><%= yesNo(m.getLogflag()) %></td>
  <td><%= h(m.getDescription()) %></td>
  <td><a href="../aopm/aopm203?<%= id %>">编辑</a> <a href="../aopm/aopm204?<%= id %>" onclick="return confirm('删除该模块？')">删除</a></td>
</tr>
<% } %>
</table>
<p>共 <%= recList.size() %> 个模块</p>
<input type="submit" value="删除选中">
</form>
</body>
</html>
