// Stand-in for the app's chat (socket.io) and API (HTTP) server; see DESIGN.md "Socket protocol".
const fs = require('fs');
const os = require('os');
const path = require('path');
const https = require('https');
const express = require('express');
const multer = require('multer');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT) || 4000;
const MIN_VERSION_CODE = Number(process.env.MIN_VERSION_CODE) || 1;
const uploadDir = fs.mkdtempSync(path.join(os.tmpdir(), 'randomchat-uploads-'));
const uploads = new Map(); // stored name -> multer file
const feedback = [];
const reports = [];

const log = (kind, data) => console.log(JSON.stringify({ kind, ...data }));

const app = express();
app.use(express.urlencoded({ extended: false }));

app.post('/api/post/add', multer({ dest: uploadDir }).single('post_image'), (req, res) => {
  const id = Number(req.body.messageid);
  if (!req.file || req.body.messageid === undefined || Number.isNaN(id)) {
    if (req.file) fs.unlink(req.file.path, () => {});
    return res.status(400).json({ error: 'post_image and messageid are required' });
  }
  const f = req.file;
  uploads.set(f.filename, f);
  const answer = { messageid: id, filename: f.filename }; // the client's id: receipts find its row by it
  log('upload', { ...answer, token: req.body.token, size: f.size, type: f.mimetype });
  res.json(answer);
});

app.get('/api/post/image/:name', (req, res) => {
  const f = uploads.get(req.params.name);
  if (!f) return res.sendStatus(404);
  res.type(f.mimetype).sendFile(f.path);
});

// a form route: every field must be present (an empty string counts)
const formRoute = (kind, store, fields) => (req, res) => {
  const missing = fields.filter((k) => typeof req.body[k] !== 'string');
  if (missing.length) return res.status(400).json({ success: false, missing });
  const item = {};
  for (const k of fields) item[k] = req.body[k];
  store.push(item);
  log(kind, item);
  res.json({ success: true });
};
app.post('/api/auth/feedback/add', formRoute('feedback', feedback, ['feedback_by', 'feedback_type', 'desc', 'email']));
app.post('/api/auth/report/add', formRoute('report', reports, ['reporter', 'report_to', 'reason', 'desc']));

// TLS with the certificate in tls/ (for chat.example, api.example, media-host.example), which the tests trust
const tls = (name) => fs.readFileSync(path.join(__dirname, 'tls', name));
const server = https.createServer({ key: tls('key.pem'), cert: tls('cert.pem') }, app);
const io = new Server(server);
let waiting = []; // searching sockets, oldest first

// leave the partner (who is told) and stop searching
function part(s) {
  waiting = waiting.filter((w) => w !== s);
  const p = s.data.partner;
  if (!p) return;
  s.data.partner = p.data.partner = null;
  p.emit('state', { state: 'left' });
}

function search(s) {
  part(s);
  waiting.push(s);
  while (waiting.length >= 2) {
    const a = waiting.shift();
    const b = waiting.shift();
    a.data.partner = b;
    b.data.partner = a;
    a.emit('state', { state: 'paired', stranger: b.id });
    b.emit('state', { state: 'paired', stranger: a.id });
  }
}

io.on('connection', (s) => {
  const q = s.handshake.query;
  if (q.app_package !== 'rentenia.randomchat' || !(Number(q.version_code) >= MIN_VERSION_CODE)) {
    s.emit('unauthorized');
    return s.disconnect();
  }
  const toPartner = (event, ...args) => s.data.partner && s.data.partner.emit(event, ...args);
  s.on('start', () => search(s));
  s.on('next', () => search(s));
  s.on('leave', () => part(s));
  s.on('disconnect', () => part(s));
  s.on('typing', (...args) => toPartner('typing', ...args));
  s.on('read', (id) => toPartner('receipt', { messageid: id, type: 'delivery' }));
  s.on('chat message', (msg) => {
    if (!s.data.partner) return;
    toPartner('chat message', msg);
    s.emit('receipt', { messageid: msg && msg.id, type: 'sent' });
  });
});

server.listen(PORT, '127.0.0.1', () => console.error(`stand-in server on https://127.0.0.1:${PORT}, uploads in ${uploadDir}`));
