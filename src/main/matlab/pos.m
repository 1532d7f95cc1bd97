function P = pos(A)
% POS  Positive part of A: each element where it is > 0, else 0.
P = max(A, 0);
end
