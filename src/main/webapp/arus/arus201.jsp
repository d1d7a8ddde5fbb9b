<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  TrusrankList list = (TrusrankList) request.getAttribute("trusranklist");
  HashMap s = list.getRecSearch();
  String query = "selectID=" + s.get("selectID") + "&selectMsg=" + URLEncoder.encode((String) s.get("selectMsg"), "UTF-8");
  int pages = Math.max(1, (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize());
%>
<html>
<head><title>用户等级</title></head>
<body>
<h3>用户等级</h3>
<form method="get" action="../arus/arus201">
  <select name="selectID"><option value="0">不限</option><option value="1"<%= "1".equals(s.get("selectID")) ? " selected" : "" %>>编号</option></select>
  <input type="text" name="selectMsg" value="<%= h(s.get("selectMsg")) %>">
  <input type="submit" value="查询">
</form>
<a href="../arus/arus202">新增</a>
<form method="post" action="../arus/arus205">
<table border="1">
<tr><th></th><th>编号</th><th>名称</th><th>条件积分</th><th>折扣率</th><th>减免费用</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) { Trusrank r = (Trusrank) it.next(); %>
<tr><td><input type="checkbox" name="check" value="<%= r.getRankid() %>"></td>
  <td><%= r.getRankid() %></td><td><%= h(r.getRankname()) %></td><td><%= r.getConditionaward() %></td>
  <td><%= r.getDiscountrate() %></td><td><%= r.getReducefee() %></td>
  <td><a href="../arus/arus203?rankid=<%= r.getRankid() %>">修改</a>
  <a href="../arus/arus204?rankid=<%= r.getRankid() %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arus201?<%= query %>&pageNo=<%= list.getPageNo() - 1 %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arus201?<%= query %>&pageNo=<%= list.getPageNo() + 1 %>">下一页</a><% } %>
</body>
</html>
