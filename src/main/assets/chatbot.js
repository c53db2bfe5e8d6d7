// Injected into chatbot pages when enableChatbotInApp is set: marks the page as running in the app.
(function () {
  document.documentElement.setAttribute('data-in-app', 'true');
  if (window.chatbot && window.chatbot.setInApp) window.chatbot.setInApp(true);
})();
